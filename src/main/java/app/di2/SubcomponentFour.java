package app.di2;

/**
 * Declares nothing itself; all members come from the extended interface.
 */
public interface SubcomponentFour extends dagger.android.a_2 {

    /**
     * Adds nothing; the builder contract is inherited unchanged.
     */
    interface Builder extends dagger.android.a_2.a_3 {
    }

}
