package usecase

/** The name and description a configuration is kept under as a template. */
data class IdentificationUseCase(val name: String, val description: String)
