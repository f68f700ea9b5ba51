/*
 * Backs RandomBase with a generator looked up on every call, so each thread uses its own instance.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomBase

/**
 * Supplies the current thread's ThreadLocalRandom.
 */
class ThreadRandomSource : RandomBase() {
	override fun getRandom(): Random = ThreadLocalRandom.current()
}
