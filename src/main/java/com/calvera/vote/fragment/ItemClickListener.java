/*
 * Receives item clicks from the candidate list in VoteCandidateFragment and keeps a reference to
 * that fragment; voting and details go through the row buttons instead.
 */
package com.calvera.vote.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final VoteCandidateFragment fragment;

    ItemClickListener(VoteCandidateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
