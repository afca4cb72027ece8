/*
 * Supplies the quiz screen with questions and a set count from the local question database, and
 * the user's level from the Firebase Realtime Database. Questions for a set are read from the
 * local table, or assigned when the set has none. The level is watched through a listener on the
 * user's "user_scores" record, which in turn attaches a second listener on the user's "level"
 * field. The scores value and the parsed level are also kept in preferences. removeListeners
 * detaches what loadLevel attached.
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
import com.belrelia.gk.base.databases.NepaliGkDatabase;

import org.json.JSONArray;

public class FirebaseQuizModel implements QuizContract.QuizModel {

    private DatabaseReference usersRef;
    private DatabaseReference userScoresRef;
    private FirebaseUser currentUser;
    private PreferenceStore preferences;
    private NepaliGkDatabase localDb;
    private ValueEventListener scoresListener, levelListener;

    public FirebaseQuizModel() {
        localDb = new NepaliGkDatabase(MainApplication.appContext);
        preferences = new PreferenceStore(MainApplication.appContext);
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        usersRef = FirebaseDatabase.getInstance().getReference("users");
        userScoresRef = FirebaseDatabase.getInstance().getReference("user_scores");
    }

    @Override
    public void fetchQuestions(int setId, QuizModelCallback callback) {
        // Selects question rows whose set_id equals the set number, passed as text.
        JSONArray data = localDb.queryOrderedById("questions",
                "set_id","" + setId,0,0);
        // nothing stored for this set yet
        if (data.length() == 0) {
            // The questions returned by assignQuestionSet are passed on in place of the empty
            // result.
            callback.onQuestionsLoaded(localDb.assignQuestionSet(setId));
        }else {
            callback.onQuestionsLoaded(data);
        }
    }

    @Override
    public void loadLevel(final QuizModelCallback callback) {
        AppUtils.log("Get level");
        // The inner level listener is added inside the outer callback. Each outer change replaces
        // it with a new one, which reports the level again. Both stay until removeListeners.
        scoresListener = userScoresRef.child(currentUser.getUid()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    // Saved as the string form of whatever value the scores record holds; a
                    // missing record leaves the previous value in place.
                    preferences.putString("practice_data", dataSnapshot.getValue().toString());
                }
                // Drops the level listener from the previous scores change, so only one level
                // listener is attached at a time.
                if (levelListener != null) {
                    usersRef.child(currentUser.getUid()).child("level").removeEventListener(levelListener);
                }
                levelListener = usersRef.child(currentUser.getUid()).child("level")
                        .addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // A user with no level reports 0 and saves nothing. Otherwise the
                                // level is stored as text and parsed, so "3" saves 3 and reports
                                // 3, while non-numeric text makes parseInt throw
                                // NumberFormatException.
                                if (dataSnapshot.getValue() == null) {
                                    callback.onLevelLoaded(0);
                                }else {
                                    preferences.putInt("level",Integer.parseInt(dataSnapshot.getValue(String.class)));
                                    callback.onLevelLoaded(Integer.parseInt(dataSnapshot.getValue(String.class)));
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                AppUtils.log("Error " + databaseError.toString());
                            }
                        });

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                AppUtils.log("Error " + databaseError.toString());
            }
        });
    }

    @Override
    public void removeListeners() {
        userScoresRef.child(currentUser.getUid()).removeEventListener(scoresListener);
        // The level listener exists only once the scores listener has fired, so it may still be
        // null here.
        if (levelListener != null) {
            usersRef.child(currentUser.getUid()).child("level").removeEventListener(levelListener);
        }
    }

    @Override
    public void loadSetCount(QuizModelCallback callback) {
        // Integer division below drops a partial set: 25 rows give 2 sets.
        int total = localDb.getRowCount("questions");
        // number of sets of ten questions
        callback.onCountLoaded(total/10);
    }
}
