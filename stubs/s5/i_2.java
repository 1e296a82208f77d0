/*
 * Stand-in for Firebase's direct executor, under the name the code uses: it runs a task on the
 * calling thread.
 */
package s5;

import java.util.concurrent.Executor;

public enum i_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
