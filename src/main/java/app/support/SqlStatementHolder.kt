package app.support

import android.content.Context
import android.view.MenuItem
import c4.c0_2
import g4.i_2
import j0.b_2
import t.l_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds either a Context or a c0_2, depending on the constructor, and the untyped fields change
 * meaning with it. With c0_2, inUse is a flag guarding one shared statement built lazily from
 * getSql(). With Context, inUse becomes the wrapper cache. acquireStatement and releaseStatement
 * need the c0_2 form, and wrapMenuItem needs the Context form; the other form fails their casts.
 */
abstract class SqlStatementHolder {
    val database: Any
    var inUse: Any? = null
    var statementLazy: Any? = null

    constructor(context: Context) {
        database=context
    }

    constructor(database: c0_2) {
        this.database = database
        this.inUse = AtomicBoolean(false)
        statementLazy = lazy {
            database.a()
            database.b()
            database.g().writableDatabase.O(getSql())
        }
    }

    abstract fun getSql(): String

    fun acquireStatement(): i_2 {
        database as c0_2
        database.a()
        // The caller that flips inUse from false to true gets the shared statement, which is
        // created once on first use. While it is held, every further call builds a fresh statement
        // that is never reused.
        return if ((inUse as AtomicBoolean).compareAndSet(false, true)) {
            (statementLazy as Lazy<i_2>).value
        } else {
            val db = database as c0_2
            val sql = getSql()
            db.a()
            db.b()
            db.g().writableDatabase.O(sql)
        }
    }

    fun releaseStatement(statement: i_2) {
        // Only the shared statement clears the flag, compared by identity. Reading value here
        // creates that statement if it was not made yet.
        if (statement === (statementLazy as Lazy<i_2>).value) {
            (inUse as AtomicBoolean).set(false)
        }

    }

    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is b_2) {
            // The wrapper cache is created on first use
            if (inUse == null) {
                inUse = l_2<Any?, Any?>()
            }
            val mapp = inUse as l_2<Any?, Any?>
            var wrappedItem: MenuItem? = mapp.getOrDefault(item, null) as MenuItem?
            if (wrappedItem == null) {
                wrappedItem = MenuItemWrapper(database as Context, item)
                mapp.put(item, wrappedItem)
            }
            return wrappedItem
        }
        return item
    }
}
