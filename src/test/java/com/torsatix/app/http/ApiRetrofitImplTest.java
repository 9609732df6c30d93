/*
 * Checks that the user-info request carries the stored token. Signed in, the callback receives the
 * signed-in mobile; with the token cleared, onFailure gets code 401. personalInformation resets a
 * shared one-slot array, fires the request and waits until either callback fills it, so each
 * call's result stands alone.
 */
package com.torsatix.app.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.AppHarness;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.UserInfo;

import org.junit.Test;

public class ApiRetrofitImplTest extends AppHarness {
    /**
     * A one-element array lets the anonymous callback write a result the test can read; null means
     * no answer yet.
     */
    private final String[] result = new String[1];

    private void personalInformation() {
        result[0] = null;
        ApiRetrofitImpl api = new ApiRetrofitImpl();
        // The TypeToken tells ApiRetrofitImpl which generic type to parse the reply into.
        api.setType(new TypeToken<BaseModel<UserInfo>>() {
        }.getType());
        api.setCallBack(new RequestCallBack<BaseModel<UserInfo>>() {
            @Override
            public void onResponse(BaseModel<UserInfo> model) {
                result[0] = model.getData().getMobile();
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                // Failures are stored as "failed " plus the code, e.g. "failed 401", so they can't
                // be mistaken for a mobile number.
                result[0] = "failed " + code;
            }
        });
        api.getUserInfo();
        waitUntil(() -> result[0] != null);
    }

    @Test
    public void userRequestsCarryTheTokenAndAreRefusedWithoutIt() {
        String mobile = signIn();
        personalInformation();
        assertEquals(mobile, result[0]);

        SharedPreferenceData.setToken(null);
        personalInformation();
        assertEquals("failed 401", result[0]);
    }
}
