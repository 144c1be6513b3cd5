package app.transition2

/** Shows the notifications step, the first of the onboarding. */
object NotificationsOnboardingEvent : EmptyEvent()
