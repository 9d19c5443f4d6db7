package com.alvovex.familyelement.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.alvovex.familyelement.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Turns a Volley error into a message string for the user.
 */
public class VolleyErrorHelper {

    /**
     * Returns appropriate message which is to be displayed to the user against the specified error
     * object.
     */
    public static String getMessage(Object error, Context context) {
        // A timeout gets the same server-down text as unexpected status codes.
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.generic_server_down);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.no_internet);
        }
        return context.getResources().getString(R.string.generic_error);
    }

    /**
     * Determines whether the error is related to network
     */
    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    /**
     * Determines whether the error is related to server
     */
    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * Handles the server error, tries to determine whether to show a stock message or to show a
     * message retrieved from the server.
     */
    private static String handleServerError(Object err, Context context) {
        String string;
        // The cast holds because this is reached only for ServerError or AuthFailureError.
        VolleyError error = (VolleyError) err;

        NetworkResponse response = error.networkResponse;

        // With no response, for example when a request failed before reaching the server, the
        // generic text is used.
        if (response != null) {
            switch (response.statusCode) {
                // Only these codes have their body read for a server-supplied message; the others
                // show the server-down text.
                case 404:
                case 422:
                case 401:
                    try {
                        java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
                        }.getType();
                        // server might return error like this { "error":
                        // "Some error occured" }
                        // Use "Gson" to parse the result
                        Map<String, String> result = new Gson().fromJson(new String(
                                response.data), type);

                        if (result != null && result.containsKey("error")) {
                            string = result.get("error");
                        } else {
                            string = context.getResources().getString(R.string.generic_error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        string = context.getResources().getString(R.string.generic_error);
                    }
                    break;
                default:
                    string = context.getResources().getString(R.string.generic_server_down);
                    break;
            }
        } else {
            string = context.getResources().getString(R.string.generic_error);
        }
        return string;
    }
}
