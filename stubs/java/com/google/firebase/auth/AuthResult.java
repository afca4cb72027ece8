// Stand-in for the Firebase Auth SDK: the outcome of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
