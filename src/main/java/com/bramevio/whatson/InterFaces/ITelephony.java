/*
 * Declares three call controls: ending, answering and silencing a ringing call.
 */
package com.bramevio.whatson.InterFaces;

public interface ITelephony {

    boolean endCall();

    void answerRingingCall();

    void silenceRinger();

}
