/*
 * Fires one form-encoded login call at start, and Retrofit runs its callback on the main thread,
 * so the callback writes the status view directly. On success it writes the token and five base
 * values through SharedUtils before starting the home screen. finish() then removes this screen
 * from the back stack.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pribelio.videomaker.punjabivideomaker.R;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.APIClientLyrical;
import com.pribelio.videomaker.punjabivideomaker.Retrofit.LoginModel;
import com.pribelio.videomaker.punjabivideomaker.download.Utils;
import com.pribelio.videomaker.punjabivideomaker.utils.SharedUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Start screen: logs in with the secret key, stores the token and the media base parts that every
 * request and media URL reads, then opens the home screen. A refused login or no server leaves a
 * message on this screen.
 */
public class PunjabiLoginActivity extends Activity {

    TextView status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        status = findViewById(R.id.login_status);
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/x-www-form-urlencoded");
        APIClientLyrical.getInterface().login_api(header, Utils.SecretKey).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                LoginModel login = response.body();
                // An HTTP error, an empty body or a body without a token all count as refused; for
                // example, a 401 reply shows "Login refused (401).".
                if (!response.isSuccessful() || login == null || login.getAccessToken() == null) {
                    status.setText("Login refused (" + response.code() + ").");
                    return;
                }
                // Stored ready to send as a header value: the token type, a space, then the token,
                // e.g. "Bearer abc".
                SharedUtils.setPref(Utils.Access_Token, login.getTokenType() + " " + login.getAccessToken());
                // apply() updates the in-memory preferences at once, so the home screen started
                // below already reads these values.
                SharedUtils.setPref(Utils.Mainbase, login.getMainBaseVideo());
                SharedUtils.setPref(Utils.BaseU01, login.getBase01());
                SharedUtils.setPref(Utils.BaseC02, login.getBase02());
                SharedUtils.setPref(Utils.BaseV03, login.getBase03());
                SharedUtils.setPref(Utils.BaseA04, login.getBase04());
                startActivity(new Intent(PunjabiLoginActivity.this, PunjabiMainActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // Only transport failures land here, such as no connection or a body that cannot
                // be parsed; HTTP error codes go to onResponse.
                status.setText("Cannot reach the server: " + t.getMessage());
            }
        });
    }
}
