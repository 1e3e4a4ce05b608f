/*
 * Response body of the deleted-histories call, which carries only a message.
 */
package com.seltelor.thaitv3android.model;

public class CWDeleteModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
