// Stand-in for Google Play services: names an API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

/** O is the type of the options the API is added with. */
public final class Api<O> {
}
