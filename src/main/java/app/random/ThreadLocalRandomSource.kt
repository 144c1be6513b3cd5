package app.random

import java.util.Random

class ThreadLocalRandomSource : JavaRandomProvider() {
    // Holds one Random instance per thread.
    private val randomStorage = RandomThreadLocal()
    /**
     * Read on every access, so the Random returned depends on the calling thread.
     */
    override val random: Random
        get() = randomStorage.get()
}
