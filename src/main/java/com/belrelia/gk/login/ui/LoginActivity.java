/*
 * Signs the user in to Firebase through either Facebook or Google and then closes the screen with
 * RESULT_OK. onCreate wires both buttons: the Google flow goes through startActivityForResult and
 * onActivityResult, while Facebook results are forwarded from onActivityResult to callbackManager
 * and on to the callback registered in setupFacebookLogin. Both flows end in a Firebase credential
 * sign-in that shows a progress dialog. On success it writes a default profile under users/<uid>
 * when none exists, stores the photo URL in preferences and finishes. A failed Firebase sign-in
 * signs the user out of the provider that was used and keeps the screen open.
 */
package com.belrelia.gk.login.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.api.PreferenceStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {


    /**
     * Created in onCreate and passed to the Facebook button; it only sees login results because
     * onActivityResult forwards every request code other than the Google one to it.
     */
    CallbackManager callbackManager;
    private FirebaseAuth firebaseAuth;
    private GoogleApiClient googleApiClient;
    private LoginButton facebookLoginButton;
    private SignInButton googleSignInButton;
    private ProgressDialog progressDialog;
    private PreferenceStore preferences;
    /**
     * Points at the "users" node; each signed-in user's profile lives at the child named by their
     * Firebase uid.
     */
    private DatabaseReference usersReference;


    /**
     * Exchanges a Facebook access token for a Firebase credential and signs in with it; the
     * completion listener is bound to this activity, so it is not delivered once the activity is
     * stopped.
     */
    private void handleFacebookAccessToken(final AccessToken token) {
        AppUtils.log("Handle access token");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        final AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        AppUtils.log("Task success: " + task.toString());
                        // The dialog is dismissed before the result is checked, so it closes on
                        // both success and failure.
                        progressDialog.dismiss();
                        if (task.isSuccessful()) {
                            final FirebaseUser user = firebaseAuth.getCurrentUser();
                            // An account without a profile photo stores an empty one.
                            final String photo = user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString();

                            // Creates the profile only when nothing is stored at this uid, so an
                            // existing level and score are never reset. The lookup reads once,
                            // runs asynchronously and the activity finishes without waiting for it.
                            usersReference.child(user.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    Object value = dataSnapshot.getValue();
                                    if (value == null) {
                                        Map<String, Object> map = new HashMap<>();
                                        // String concatenation turns a null uid, name or email
                                        // into the text "null" instead of a missing value.
                                        map.put("id", "" + user.getUid());
                                        map.put("name", "" + user.getDisplayName());
                                        map.put("image", photo);
                                        map.put("email", "" + user.getEmail());
                                        map.put("level", "0");
                                        map.put("score", 0);
                                        usersReference.child(user.getUid()).setValue(map);
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    AppUtils.log("Error " + databaseError.toString());
                                }
                            });

                            // Runs right after the profile lookup is queued, so the saved photo
                            // and the finish do not depend on the database write succeeding.
                            preferences.putString("photo", photo);
                            finishWithSuccess();
                        } else {
                            // Clears the Facebook session so the next button press starts a fresh
                            // login instead of reusing the token Firebase rejected.
                            LoginManager.getInstance().logOut();
                        }
                    }
                });
    }


    /**
     * The Google twin of handleFacebookAccessToken, with the same dialog, profile creation and
     * finish steps.
     */
    private void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // Uses the ID token that onCreate asked for through requestIdToken; no access token is
        // passed.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        AppUtils.log("Task success: " + task.toString());
                        progressDialog.dismiss();
                        if (task.isSuccessful()) {
                            final FirebaseUser user = firebaseAuth.getCurrentUser();
                            // An account without a profile photo stores an empty one.
                            final String photo = user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString();


                            // As in the Facebook path, the single read creates the profile only
                            // when the uid has no stored value and does not block finishing.
                            usersReference.child(user.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    Object value = dataSnapshot.getValue();
                                    if (value == null) {
                                        Map<String, Object> map = new HashMap<>();
                                        // Unlike the Facebook path, uid and email are stored as
                                        // they are rather than concatenated into strings.
                                        map.put("id", user.getUid());
                                        map.put("name", "" + user.getDisplayName());
                                        map.put("image", photo);
                                        map.put("email", user.getEmail());
                                        map.put("level", "0");
                                        map.put("score", 0);
                                        usersReference.child(user.getUid()).setValue(map);
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    AppUtils.log("Error " + databaseError.toString());
                                }
                            });


                            preferences.putString("photo", photo);
                            finishWithSuccess();
                        } else {
                            // Signs out of both Firebase and the Google client, so the account
                            // picker appears again on the next attempt.
                            signOut();
                        }
                    }
                });
    }

    /**
     * Asks Facebook for email, photo and public profile access, then chains a Graph "me" request
     * before signing in to Firebase.
     */
    private void setupFacebookLogin() {
        facebookLoginButton.setReadPermissions(Arrays.asList("email", "user_photos", "public_profile"));
        facebookLoginButton.registerCallback(
                callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        GraphRequest graphRequest = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                                        // The Graph response is not read here; its completion only
                                        // triggers the Firebase sign-in with the token from the
                                        // login result.
                                        handleFacebookAccessToken(loginResult.getAccessToken());
                                    }
                                });

                        Bundle parameters = new Bundle();
                        // Field list sent with the Graph request, including a picture 300 pixels
                        // wide.
                        parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, age_range, link, picture.width(300)");
                        graphRequest.setParameters(parameters);
                        graphRequest.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation is only printed, and onError below is empty, so in both
                        // cases the screen stays as it is with no message.
                        System.out.println("onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        // Must exist before setupFacebookLogin registers the button callback and before any
        // activity result arrives.
        callbackManager = CallbackManager.Factory.create();
        firebaseAuth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);
        preferences = new PreferenceStore(this);
        usersReference = FirebaseDatabase.getInstance().getReference("users");
        facebookLoginButton = findViewById(R.id.login_button);
        googleSignInButton = findViewById(R.id.sign_in_button);

        googleSignInButton.setSize(SignInButton.SIZE_WIDE);

        // The ID token requested here is what firebaseAuthWithGoogle turns into a Firebase
        // credential; requestEmail makes the account's email available to it.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestIdToken(getString(R.string.default_web_client_id)).
                requestEmail().
                build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        googleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                // The request code 116 must match the check in onActivityResult, or the Google
                // result would be passed to the Facebook callback manager.
                startActivityForResult(signInIntent, 116);
            }
        });

        setupFacebookLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results with code 116 go to Google sign-in and all others to Facebook's callback
        // manager.
        if (requestCode == 116) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed or cancelled Google sign-in does nothing further and leaves the login
            // screen open.
            if (result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                firebaseAuthWithGoogle(account);
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // A user already signed in to Firebase gets no Facebook button; the Google button stays
        // visible.
        if (firebaseAuth.getCurrentUser() != null) {
            facebookLoginButton.setVisibility(View.GONE);
        }
    }


    /**
     * Required by enableAutoManage; connection failures are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Reports RESULT_OK to the activity that started this one and closes it; both successful
     * sign-in paths end here.
     */
    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }


    /**
     * The Google sign-out result is not used; the callback only completes the call.
     */
    private void signOut() {
        firebaseAuth.signOut();
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                // Nothing to do once signed out
            }
        });
    }
}
