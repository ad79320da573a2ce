/*
 * Observable sender summary with id, name, position and image, which MsgAdviceConverter.toUserInfo
 * fills.
 */
package com.calvera.membership.message.model;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public final class MessageUserInfo extends BaseObservable {
    public String id;

    public ObservableField<String> name = new ObservableField<>();

    public ObservableField<String> position = new ObservableField<>();

    public ObservableField<String> image = new ObservableField<>();
}
