package com.seltelor.thaitv3android.networking;

/** A server call's state as the screens observe it: loading, its data, or its error. */
public class ApiResponse {
    public final Status status;
    /**
     * Untyped, so readers cast it to the model they expect.
     */
    public final Object data;
    public final Throwable error;

    private ApiResponse(Status status, Object data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Each factory sets at most one of data and error, and loading sets neither, so check status
     * before reading them.
     */
    public static ApiResponse loading() {
        return new ApiResponse(Status.LOADING, null, null);
    }

    public static ApiResponse success(Object data) {
        return new ApiResponse(Status.SUCCESS, data, null);
    }

    public static ApiResponse error(Throwable error) {
        return new ApiResponse(Status.ERROR, null, error);
    }
}
