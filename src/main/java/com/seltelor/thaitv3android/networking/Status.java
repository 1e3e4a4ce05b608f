/*
 * Three states; ApiResponse.loading, success and error each set one.
 */
package com.seltelor.thaitv3android.networking;

public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
