/*
 * Value type for a user identified by a nullable uid, where UNAUTHENTICATED holds a null uid.
 */
package app.appcheck;

import app.util2.CodeUtils;

public final class User {
    public static final User UNAUTHENTICATED = new User(null);
    public final String uid;

    public User(String str) {
        this.uid = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class rather than an instanceof match.
        if (obj == null || User.class != obj.getClass()) {
            return false;
        }
        String str = this.uid;
        String str2 = ((User) obj).uid;
        // Equal uids mean equal users, and two null uids also match, so any User(null) equals
        // UNAUTHENTICATED.
        if (str != null) {
            return str.equals(str2);
        }
        return str2 == null;
    }

    public final int hashCode() {
        String str = this.uid;
        // A null uid hashes to 0, which keeps hashCode consistent with equals.
        return str != null ? str.hashCode() : 0;
    }

    public final String toString() {
        return CodeUtils.appendTwoStrings(new StringBuilder("User(uid:"), this.uid, ")");
    }
}
