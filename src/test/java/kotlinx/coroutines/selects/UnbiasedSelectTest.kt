/*
 * Checks that selectUnbiased, given two clauses that are both already complete, picks each of them
 * at least once across 200 selections; a select that always took its first ready clause would give
 * only "first".
 */
package kotlinx.coroutines.selects

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class UnbiasedSelectTest {
    @Test
    fun eachReadyClauseIsChosenOverManyRuns() = runBlocking {
        val first = CompletableDeferred("first")
        val second = CompletableDeferred("second")
        val chosen = (1..200).map {
            selectUnbiased<String> {
                first.onAwait { it }
                second.onAwait { it }
            }
        }.toSet()
        assertEquals(setOf("first", "second"), chosen)
    }
}
