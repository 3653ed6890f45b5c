package com.calnera.infection.swtich;

import static org.junit.Assert.assertEquals;

import com.calnera.infection.swtich.entity.ChannelIdConfig;
import com.calnera.infection.swtich.entity.PolicyInfoModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import policyserver.PolicyServer;

@RunWith(RobolectricTestRunner.class)
public class StubsTest {

    @Test
    public void policyRequestPostsTheFormAndParsesTheAnswer() throws Exception {
        HttpServer server = PolicyServer.start(8089);
        try {
            PolicyInfoModel page = l.f.i.o.n("api/getPolicyInfo").d("umengid", "YOUR_UMENG_ID")
                    .d("channelId", ChannelIdConfig.getValue()).b(PolicyInfoModel.class).blockingFirst();
            assertEquals(200, page.getCode());
            assertEquals("official/privacy_policy.html", page.getObj().getPageUrl());
            PolicyInfoModel unknown = l.f.i.o.n("api/getPolicyInfo").d("umengid", "other")
                    .d("channelId", ChannelIdConfig.getValue()).b(PolicyInfoModel.class).blockingFirst();
            assertEquals(404, unknown.getCode());
        } finally {
            server.stop(0);
        }
    }
}
