package model

/** The names the repository and the cloud workers give the backup steps of app.model3. */
typealias BackupEventState = app.model3.BackupEventState
typealias ConfigurationGroupRoutine = app.model3.BackupEventState
typealias UploadInitialised = app.model3.ExportStarted
typealias UploadInProgress = app.model3.RemovingLights
typealias UploadDeviceInformation = app.model3.ExportingLightsData
typealias UploadDone = app.model3.ExportFinished
typealias DownloadInitialised = app.model3.ImportStarted
typealias DownloadInProgress = app.model3.DownloadingContainerInfo
typealias DownloadDeviceInformation = app.model3.ImportingLightsData
typealias DownloadDone = app.model3.ImportFinished
