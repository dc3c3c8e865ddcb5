package registration

/**
 * The verification destination takes the same three arguments (type, email, registrationFlowMode)
 * under the same keys as the e-mail check destination.
 */
typealias VerificationFragmentArgs = CheckEmailRegistrationFragmentArgs
