/*
 * Three timer phases: started, paused and finished, with no behavior.
 */
package com.ralvotro.tsx.tools.time;

public enum TimerState {
    START, PAUSE, FINISH
}
