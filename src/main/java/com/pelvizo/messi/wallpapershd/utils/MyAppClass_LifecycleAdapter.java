package com.pelvizo.messi.wallpapershd.utils;

import b.o.d_2;
import b.o.e_2;
import b.o.i;
import b.o.n;

public class MyAppClass_LifecycleAdapter implements d_2 {
  public final MyAppClass mReceiver;

  public MyAppClass_LifecycleAdapter(MyAppClass receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void a(i owner, e_2.a_2 event, boolean onAny, n validator) {
    boolean hasLogger = validator != null;
    // Catch-all events are ignored; only ON_START is handled.
    if (onAny) {
      return;
    }
    if (event == e_2.a_2.ON_START) {
      if (hasLogger) {
        // Record the call so the observer method runs only once for this event.
        Integer calledMask = validator.a.get("onMoveToForeground");
        int previousMask = calledMask != null ? calledMask : 0;
        // Bit 1 marks onMoveToForeground as already called: a missing entry reads as 0, gets 1
        // stored and runs; a later lookup finds 1 and returns.
        boolean wasCalled = (previousMask & 1) != 0;
        validator.a.put("onMoveToForeground", previousMask | 1);
        if (wasCalled) {
          return;
        }
      }
      mReceiver.onMoveToForeground();
    }
  }
}
