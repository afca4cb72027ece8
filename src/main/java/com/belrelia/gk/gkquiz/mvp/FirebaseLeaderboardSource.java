/*
 * Reads players from the Firebase Realtime Database "users" node: the signed-in user's own record,
 * and the 99 records with the highest score. Each load attaches a value listener that stays live,
 * so its callback runs on the first read and again after every later change, until removeListeners
 * detaches both. The signed-in user is read once in the constructor, so one must exist by then,
 * and its uid serves both the user listener and its removal. The user's name is also saved to
 * preferences as "display_name".
 */
package com.belrelia.gk.gkquiz.mvp;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.dto.Users;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FirebaseLeaderboardSource implements LeaderboardContract.LeaderboardSource {

    private DatabaseReference usersRef;
    private FirebaseUser currentUser;
    private PreferenceStore preferences;
    private ValueEventListener userListener, leaderboardListener;

    public FirebaseLeaderboardSource() {
        usersRef = FirebaseDatabase.getInstance().getReference("users");
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        preferences = new PreferenceStore(MainApplication.appContext);
    }

    @Override
    public void loadUserScore(final LeaderboardCallback callback) {
        AppUtils.log("Get my score");
        // addValueEventListener stays attached until removeListeners, so the callback fires again
        // on every later change to this user's record.
        userListener = usersRef.child(currentUser.getUid()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    // Only keys present in the record go into the map. score is an Integer and
                    // name, image, email and level are Strings, so the receiver must check for
                    // each key.
                    HashMap<String,Object> userData = new HashMap<>();
                    AppUtils.log("data received " + dataSnapshot.toString());
                    if (dataSnapshot.hasChild("name")) {
                        userData.put("name",dataSnapshot.child("name").getValue(String.class));
                    }
                    // Written even without a name child, which removes the stored name.
                    preferences.putString("display_name", dataSnapshot.child("name").getValue(String.class));
                    if (dataSnapshot.hasChild("image")) {
                        userData.put("image",dataSnapshot.child("image").getValue(String.class));
                    }
                    if (dataSnapshot.hasChild("email")) {
                        userData.put("email",dataSnapshot.child("email").getValue(String.class));
                    }
                    if (dataSnapshot.hasChild("level")) {
                        userData.put("level",dataSnapshot.child("level").getValue(String.class));
                    }
                    if (dataSnapshot.hasChild("score")) {
                        userData.put("score",dataSnapshot.child("score").getValue(Integer.class));
                    }
                    callback.onUserData(userData);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void loadLeaderboard(final LeaderboardCallback callback) {
        // limitToLast on a score ordering keeps the 99 highest-scoring children; users without a
        // score child sort before those that have one.
        leaderboardListener = usersRef.orderByChild("score").limitToLast(99).
                addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        List<Users> userList = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            // Defaults to 0, so a record lacking a score still appears with zero;
                            // other missing fields come through as null.
                            int score = 0;
                            String name =snapshot.child("name").getValue(String.class);
                            String id = snapshot.child("id").getValue(String.class);
                            String level = snapshot.child("level").getValue(String.class);
                            if (snapshot.hasChild("score")) {
                                if (snapshot.child("score") != null) {
                                    score = snapshot.child("score").getValue(Integer.class);
                                }
                            }
                            String image = snapshot.child("image").getValue(String.class);
                            String email = snapshot.child("email").getValue(String.class);
                            userList.add(new Users(name,score,level,image,email,id));
                        }
                        // results come in ascending score order; show the highest first
                        Collections.reverse(userList);
                        // For scores 10, 50 and 80, the list delivered is 80, 50, 10.
                        callback.onLeaderboardLoaded(userList);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    @Override
    public void removeListeners() {
        // Rebuilds the same location and the same score query, limit 99, that the listeners were
        // added to, so each removal is made where its listener was attached; both loads are
        // expected to have run first.
        usersRef.child(currentUser.getUid()).removeEventListener(userListener);
        usersRef.orderByChild("score").limitToLast(99).removeEventListener(leaderboardListener);
    }
}
