/*
 * Component contract that performs member injection on a given PollsFragment.
 */
package app.polls;

public interface PollsInjector {
    void injectPollsFragment(PollsFragment pollsFragment);
}
