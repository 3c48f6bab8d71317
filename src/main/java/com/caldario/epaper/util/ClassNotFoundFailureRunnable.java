package com.caldario.epaper.util;

/**
 * Reports a stored value whose class is unknown to the load's callback, as a failed read.
 */
class ClassNotFoundFailureRunnable extends IoFailureRunnable {

    ClassNotFoundFailureRunnable(LoadSerializableTask task, Exception error) {
        super(task, error);
    }
}
