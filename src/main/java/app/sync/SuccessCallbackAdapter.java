/*
 * Bridges a Play services task success listener to a Kotlin one-argument function, so that
 * callbacks such as SignInResultCallback receive task results.
 */
package app.sync;

import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Every kind forwards the result to the callback unchanged.
 */
public final class SuccessCallbackAdapter implements OnSuccessListener {

  @Override
  public final void onSuccess(Object obj) {
    switch (this.kind) {
      case 0:
        this.callback.invoke(obj);
        break;
      case 1:
        this.callback.invoke(obj);
        break;
      case 2:
        this.callback.invoke(obj);
        break;
      default:
        this.callback.invoke(obj);
    }
  }

  public final int kind;
  public final Function1 callback;

  /**
   * The callback is called with no null check, and whatever it returns is dropped.
   */
  public SuccessCallbackAdapter(int num, Function1 callLogic) {
    this.kind = num;
    this.callback = callLogic;
  }

}
