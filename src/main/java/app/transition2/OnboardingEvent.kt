package app.transition2

/**
 * The onboarding's own steps: a step posts COMPLETE when it is done, which takes the activity to
 * the welcome step.
 */
sealed class OnboardingEvent : EmptyEvent() {
    object COMPLETE : OnboardingEvent()
}
