package app.location

import com.alvenix.helio.data.location.LocationRepositoryImpl

/** MainActivity's start-up location refresh. */
internal suspend fun refreshLocation(repository: LocationRepositoryImpl) = repository.refreshLocation()
