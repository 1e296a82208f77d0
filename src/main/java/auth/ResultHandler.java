package auth;

import a9.g_2;
import a9.h_2;

import e4.d_2;
import e4.i_2;
import e4.r_2;

public final class ResultHandler implements d_2 {
    public final g_2 callback;

    public ResultHandler(h_2 callback) {

        this.callback = callback;
    }

    @Override
    public final void a(i_2 task) {
        // The exception is checked first, so a failed task never reaches the flag check or the
        // result read.
        Exception exception = task.f();
        if (exception != null) {
            this.callback.k(q3.h_2.r(exception));
        } else if (((r_2) task).d) {
            this.callback.n(null);
        } else {
            this.callback.k(task.g());
        }
    }
}
