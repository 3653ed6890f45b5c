/*
 * The channel id sent with the policy request: the channel_id string setting.
 */
package com.calnera.infection.swtich.entity;

import com.calnera.infection.swtich.App;

import calnera.infection.swtich.R;

public class ChannelIdConfig {
    public static String getValue() {
        return App.getContext().getString(R.string.channel_id);
    }
}
