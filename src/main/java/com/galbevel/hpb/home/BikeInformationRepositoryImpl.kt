/*
 * Builds and refreshes an e-bike's stored information by combining a bike-information API lookup,
 * keyed by frame number, with records kept in a local DAO under a user sub and MAC address. A
 * remote fetch turns the API response into a MyEbikeInformation. The refresh path loads the local
 * record, fetches by its frame number, and merges the server fields into a copy of the local
 * record. The remaining methods pass straight through to the DAO.
 */
package com.galbevel.hpb.home

import com.galbevel.hpb.api.bikeInfomation.BikeInformationApi
import com.galbevel.hpb.shared.presentation.InvalidFrameNumberException
import database.EBikeDao
import logging.Logger
import app.model.MyEbikeInformation
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.domain.PreferenceStore
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Repository implementation for querying bike information from E-Bike Information API
 * and database.
 */
internal class BikeInformationRepositoryImpl(
    private val preferenceStore: PreferenceStore,
    private val bikeInformationApi: BikeInformationApi,
    private val myEbikeInformationDAO: EBikeDao
) : BikeInformationRepository {
    /**
     * The sub is read from preferenceStore, not passed in. Any non-empty errorMsg fails the whole
     * Single instead of producing a record.
     */
    override fun fetchBikeInformation(frameNumber: String, macAddress: String): Single<MyEbikeInformation> {
        return bikeInformationApi
            .getBikeInformation(frameNumber)
            .map { bikeInformation ->
                if (bikeInformation.errorMsg.isNotEmpty()) {
                    // Throwing inside map makes the Single emit InvalidFrameNumberException as its
                    // error.
                    throw InvalidFrameNumberException()
                } else {
                    // A new record starts with displayName equal to itemGroupName.
                    MyEbikeInformation(
                        frameNumber = frameNumber,
                        macAddress = macAddress,
                        sub = preferenceStore.getSub(),
                        itemId = bikeInformation.itemId,
                        itemGroupName = bikeInformation.itemGroupName,
                        modelYear = bikeInformation.modelYear,
                        imageURL = bikeInformation.imageURL,
                        serverName = bikeInformation.serverName,
                        country = bikeInformation.country,
                        displayName = bikeInformation.itemGroupName
                    )
                }
            }
    }

    override fun observeMyEbikeInformation(sub: String, macAddress: String): Flowable<MyEbikeInformation?> {
        return myEbikeInformationDAO.observeByMacAddress(sub, macAddress)
    }

    /**
     * The local lookup uses preferenceStore's sub. The merged record is only returned: nothing in
     * this method writes it to the DAO, so a caller must pass it to saveLocalBikeInformation to
     * persist it.
     */
    override fun fetchBikeInformationAndUpdateLocal(sub: String, macAddress: String): Single<MyEbikeInformation> {
        val userSub = preferenceStore.getSub()
        return this
            .getLocalBikeInformation(userSub, macAddress)
            .flatMap { localBikeInformation ->
                this.fetchBikeInformation(localBikeInformation.frameNumber, macAddress)
                    .onErrorReturn {
                        // Any fetch failure falls back to the local record, such as
                        // InvalidFrameNumberException or a network error. The merge below then
                        // copies the local values back onto themselves.
                        localBikeInformation
                    }
                    .map { launchedServerData ->
                        val isMacAddressDisplayName = localBikeInformation.displayName == localBikeInformation.macAddress
                        Logger.debug("MyEbikeInformation from local: $localBikeInformation, fromServer: $launchedServerData, $isMacAddressDisplayName")

                        // A display name is replaced only while it still equals the frame number,
                        // so a name the user set is kept. For example, displayName "F1" with
                        // frameNumber "F1" and server itemGroupName "X" becomes "X". If
                        // itemGroupName is null, it stays "F1".
                        val newDisplayName = if (localBikeInformation.displayName == localBikeInformation.frameNumber) {
                            launchedServerData.itemGroupName ?: localBikeInformation.displayName
                        } else {
                            localBikeInformation.displayName
                        }
                        // copy keeps the local frameNumber, macAddress, sub and any other fields
                        // not listed.
                        localBikeInformation.copy(
                            itemId = launchedServerData.itemId,
                            itemGroupName = launchedServerData.itemGroupName,
                            modelYear = launchedServerData.modelYear,
                            imageURL = launchedServerData.imageURL,
                            serverName = launchedServerData.serverName,
                            country = launchedServerData.country,
                            displayName = newDisplayName
                        )
                    }
            }
    }

    override fun getLocalBikeInformation(sub: String, macAddress: String): Single<MyEbikeInformation> {
        return myEbikeInformationDAO.getByMacAddress(sub, macAddress)
    }

    override fun getLocalBikeInformationByFrame(sub: String, frameNumber: String): Single<MyEbikeInformation> {
        return myEbikeInformationDAO.getByFrameNumber(sub, frameNumber)
    }

    override fun getAllLocalBikeInformation(sub: String): Single<List<MyEbikeInformation>> {
        return myEbikeInformationDAO.getAll(sub)
    }

    override fun saveLocalBikeInformation(myEbikeInformation: MyEbikeInformation): Long {
        return myEbikeInformationDAO.insert(myEbikeInformation)
    }
}
