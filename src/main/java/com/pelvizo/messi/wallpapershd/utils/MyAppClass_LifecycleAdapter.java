package com.pelvizo.messi.wallpapershd.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyAppClass_LifecycleAdapter implements GeneratedAdapter {
  public final MyAppClass mReceiver;

  public MyAppClass_LifecycleAdapter(MyAppClass receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger validator) {
    boolean hasLogger = validator != null;
    // Catch-all events are ignored; only ON_START is handled.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Record the call so the observer method runs only once for this event.
        // Bit 1 marks onMoveToForeground as already called: a missing entry reads as 0, gets 1
        // stored and runs; a later lookup finds 1 and returns.
        if (!validator.approveCall("onMoveToForeground", 1)) {
          return;
        }
      }
      mReceiver.onMoveToForeground();
    }
  }
}
