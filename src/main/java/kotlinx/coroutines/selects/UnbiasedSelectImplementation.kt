/*
 * Provides a select whose clauses are first collected in a list instead of being registered right
 * away. When `doSelect` runs, the list is shuffled and then each clause is registered. The base
 * implementation then completes the selection, so declaration order gives no clause priority over
 * the others.
 */
package kotlinx.coroutines.selects

import kotlin.coroutines.CoroutineContext

internal open class UnbiasedSelectImplementation<R>(context: CoroutineContext) : SelectImplementation<R>(context) {
    private val clausesToRegister: MutableList<ClauseData> = mutableListOf()

    override suspend fun doSelect(): R {
        // Registration must finish before the base `doSelect` waits, because only registered
        // clauses can be chosen.
        shuffleAndRegisterClauses()
        return super.doSelect()
    }

    /**
     * Add a clause to this select instance.
     */
    override fun SelectClause0.invoke(block: suspend () -> R) {
        // Zero-argument clauses carry the `PARAM_CLAUSE_0` marker, one-argument clauses carry
        // null, and two-argument clauses carry their real parameter.
        clausesToRegister.add(ClauseData(clauseObject, regFunc, processResFunc, PARAM_CLAUSE_0, block, onCancellationConstructor))
    }

    /**
     * Add a clause to this select instance.
     */
    override fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R) {
        clausesToRegister.add(ClauseData(clauseObject, regFunc, processResFunc, null, block, onCancellationConstructor))
    }

    /**
     * Add a clause to this select instance.
     */
    override fun <P, Q> SelectClause2<P, Q>.invoke(param: P, block: suspend (Q) -> R) {
        clausesToRegister.add(ClauseData(clauseObject, regFunc, processResFunc, param, block, onCancellationConstructor))
    }

    private fun shuffleAndRegisterClauses() {
        try {
            // With three clauses, any of their six orders is equally likely to be the order of
            // registration.
            clausesToRegister.shuffle()
            clausesToRegister.forEach { clause ->
                clause.register()
            }
        } finally {
            // The list is emptied even if a registration throws, so no clause stays behind.
            clausesToRegister.clear()
        }
    }
}
