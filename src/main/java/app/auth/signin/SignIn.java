/*
 * Builds the shared sign-in Api descriptor once, at class load, from a new client key and a
 * ClientBuilder of kind 7, and exposes the builder and the Api as static constants.
 */
package app.auth.signin;

import client.ClientBuilder;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignIn {

    public static final ClientBuilder clientBuilder;
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        clientBuilder = new ClientBuilder(7);
        new Scope(1, "profile");
        new Scope(1, "email");
        API = new Api("SignIn.API", clientBuilder, clientKey);
    }

}
