package configmodel

import app.core.model.CommandSpecification
import com.rensabex.talsania.sdk.features.configuration.CommandBuilder

/** The builder over this specification's command, whose arguments name the values it takes. */
fun CommandSpecification.toCommandBuilder(): CommandBuilder = CommandBuilder(command)
