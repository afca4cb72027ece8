// Stand-in for the Facebook SDK: the answer to a Graph API request.
package com.facebook;

/**
 * Empty, unlike the SDK's GraphResponse, which carries the raw reply and getError.
 */
public class GraphResponse {

    GraphResponse() {
    }
}
