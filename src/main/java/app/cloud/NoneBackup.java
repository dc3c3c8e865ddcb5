/*
 * Stateless singleton that stands for having no backup. Every instance equals every other, hashes
 * to one constant and prints as "None".
 */
package app.cloud;

public final class NoneBackup {
    public static final NoneBackup INSTANCE = new NoneBackup();

    private NoneBackup() {
    }


    @Override
    public boolean equals(Object object ) {
        if (this == object) return true;
        if (!(object instanceof NoneBackup)) return false;
        return true;
    }


    @Override
    public int hashCode() {
        return 464262723;
    }


    @Override
    public String toString() {
        return "None";
    }

}
