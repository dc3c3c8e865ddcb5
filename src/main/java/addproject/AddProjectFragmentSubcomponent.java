package addproject;

/**
 * Declares nothing of its own; neither does its nested Builder.
 */
public interface AddProjectFragmentSubcomponent extends dagger.android.a_2 {
   interface Builder extends dagger.android.a_2.a_3 {
   }
}
