/*
 * Holds the message type a message list shows, null until set, with an empty callback interface.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public final class MessageListViewModel extends BaseObservable {
    public ObservableField<MessageViewModel.MessageType> messageType = new ObservableField<>();

    public interface Callback {

    }
}
