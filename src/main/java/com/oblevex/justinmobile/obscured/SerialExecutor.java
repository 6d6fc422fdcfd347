/*
 * Runs each task on the calling thread. A task submitted while another is running is queued and
 * then run by the outer loop, newest first.
 */
package com.oblevex.justinmobile.obscured;

import java.util.ArrayList;
import java.util.concurrent.Executor;

 public class SerialExecutor implements Executor {
    private ArrayList<Runnable> tasks = new ArrayList<>();
    private boolean running = false;
    @Override
    public void execute(final Runnable r) {
      tasks.add(r);
      if (!running) {
        while (!tasks.isEmpty()) {
          Runnable run = tasks.remove(tasks.size()-1);
          running = true;
          try {
            run.run();
          } finally {
            running = false;
          }
        }
      }
    }
  }
