/*
 * Sends a vote for one candidate as a VoteCommand to the vote path and relays the reply to the
 * caller's listener. On success the listener runs first, then a thank-you dialog with an OK button
 * is shown on the given context.
 */
package com.calvera.vote.net;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.vote.VoteUrls;
import com.calvera.vote.model.command.VoteCommand;

/**
 * 投票
 *
 */

public final class VoteSubmitter {

    public static void submitVote(final Context context, String candidateId, final NetResponseListener listener) {
        //POST 构造请求数据
        VoteCommand voteCommand = new VoteCommand();
        voteCommand.setCandidateId(candidateId);
        PostEngine.requestObject(VoteUrls.candidateVotePath, voteCommand, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // With a null listener the reply is dropped and no dialog is shown.
                if (listener != null) {
                    listener.onSuccess(jsonResultO);
                    // A null context still lets the listener run but skips the dialog.
                    if (context != null) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("感谢您宝贵的一票!")
                                .setPositiveButton("确定", new DismissClickListener())
                                .create().show();
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // Failures show no dialog; reporting them is left to the listener.
                if (listener != null) {
                    listener.onFailed(jsonResultO);
                }
            }
        });
    }
}
