package tasks

import java.util.concurrent.Executor

/** Stand-in for kotlinx-coroutines-play-services' DirectExecutor: runs each task on the calling thread. */
object DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
