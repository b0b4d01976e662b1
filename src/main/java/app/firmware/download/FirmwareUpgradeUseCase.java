/*
 * Decides whether an e-bike's MCU firmware has a newer cloud build, and also acts as a
 * CloudFirmware by passing each CloudFirmware call straight to the wrapped instance. invoke takes
 * a target detail and fetches the bike's firmware metadata through that wrapped instance. It then
 * maps the metadata with buildUpgradeDetail into either a cloud-available detail carrying the
 * download URL, checksum and cloud version, or a latest detail. The only state is the wrapped
 * CloudFirmware, set once in the constructor.
 */
package app.firmware.download;

import com.galbevel.hpb.shared.domain.CloudFirmware;
import com.galbevel.hpb.shared.domain.UseCase;
import com.galbevel.hpb.shared.model.FirmwareFileMetadata;
import com.galbevel.hpb.shared.model.GiantEbikeInfo;
import com.galbevel.hpb.shared.model.SmartGatewayRemoteDevice;
import com.galbevel.hpb.shared.model.UpgradeTargetDetail;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import timber.log.Timber;

public final class FirmwareUpgradeUseCase implements UseCase.ReactiveSingle<UpgradeTargetDetail, UpgradeTargetDetail>, CloudFirmware {

	public final CloudFirmware cloudFirmware;

	public FirmwareUpgradeUseCase(CloudFirmware cloudFirmware) {
		Intrinsics.checkNotNullParameter(cloudFirmware, "cloudFirmware");
		this.cloudFirmware = cloudFirmware;
	}
	
	/**
	 * Throws instead of returning when the version has no second "_"-separated part
	 * (IndexOutOfBoundsException), when that part is not a whole number (NumberFormatException),
	 * or when the target has no e-bike info.
	 */
	public final UpgradeTargetDetail buildUpgradeDetail(UpgradeTargetDetail target, FirmwareFileMetadata metadata) {
		Intrinsics.checkNotNullParameter(target, "target");
		Intrinsics.checkNotNullParameter(metadata, "metadata");
	
		// The cloud version number is the part after the first "_" of the version name
		long parseLong = Long.parseLong((String) StringsKt.split(metadata.getVersion(), new String[]{"_"}, false, 0).get(1));

		Timber.d("target mcuVersion is " + target.getMcuVersion() + ", cloudVersion is " + parseLong);
		UpgradeTargetDetail detail;
		// Only a strictly higher cloud version counts as an upgrade: MCU version 10 with cloud 12
		// gives the available detail, while 12 with cloud 12 gives the latest detail.
		if (target.getMcuVersion() < parseLong) {
			String url = "https://files.firmware.example/public/" + metadata.getFileName();
			GiantEbikeInfo giantEbikeInfo = target.getGiantEbikeInfo();
			Intrinsics.checkNotNull(giantEbikeInfo);
			detail = new UpgradeTargetDetail.UiMcuL2CloudAvailable(giantEbikeInfo, target.getMcuVersion(), target.getBleVersion(), "5-5", target.getMacAddress(), url, metadata.getChecksum(), parseLong);
		} else {
			GiantEbikeInfo giantEbikeInfo = target.getGiantEbikeInfo();
			Intrinsics.checkNotNull(giantEbikeInfo);
			detail = new UpgradeTargetDetail.TorlaNixMCULatest(giantEbikeInfo, target.getMcuVersion(), target.getBleVersion(), target.getMacAddress());
		}
		
		return detail;
	}

	@Override
	public Single<UpgradeTargetDetail> invoke(UpgradeTargetDetail input) {
		Intrinsics.checkNotNullParameter(input, "input");
		GiantEbikeInfo giantEbikeInfo = input.getGiantEbikeInfo();
		// With no e-bike info the method still returns a Single, one that signals
		// IllegalArgumentException to its subscriber, instead of throwing during the call.
		Single<UpgradeTargetDetail> single = null;
		if (giantEbikeInfo != null) {
			single = getBikeFirmwareMetadata(giantEbikeInfo)
					.map(new Function<FirmwareFileMetadata, UpgradeTargetDetail>() {
						@Override
						public final UpgradeTargetDetail apply(FirmwareFileMetadata metadata) {
							Intrinsics.checkNotNullParameter(metadata, "metadata");
							UpgradeTargetDetail buildUpgradeDetail = FirmwareUpgradeUseCase.this.buildUpgradeDetail(input, metadata);
							return buildUpgradeDetail;
						}
					});
		}
		if (single == null) {
			single = Single.error(new IllegalArgumentException("e-bike info is null"));
			Intrinsics.checkNotNullExpressionValue(single, "Single.error(IllegalArgu\u2026n(\"e-bike info is null\"))");
		}
		return single;
	}

	@Override
	public boolean checkMd5HexString(String checksumFromApi, byte[] data) throws IOException, NoSuchAlgorithmException {
		Intrinsics.checkNotNullParameter(checksumFromApi, "checksumFromApi");
		Intrinsics.checkNotNullParameter(data, "data");
		return this.cloudFirmware.checkMd5HexString(checksumFromApi, data);
	}

	@Override
	public Single<byte[]> download(UpgradeTargetDetail detail) {
		Intrinsics.checkNotNullParameter(detail, "detail");
		return this.cloudFirmware.download(detail);
	}

	@Override
	public Single<FirmwareFileMetadata> getBikeAccessoryFirmwareMetadata(SmartGatewayRemoteDevice type) {
		Intrinsics.checkNotNullParameter(type, "type");
		return this.cloudFirmware.getBikeAccessoryFirmwareMetadata(type);
	}

	@Override
	public Single<FirmwareFileMetadata> getSyncDriveFirmwareMetadata(String type, int targetCode) {
		return this.cloudFirmware.getSyncDriveFirmwareMetadata(type, targetCode);
	}

	@Override
	public Single<FirmwareFileMetadata> getBikeFirmwareMetadata(GiantEbikeInfo bikeInfo) {
		Intrinsics.checkNotNullParameter(bikeInfo, "bikeInfo");
		return this.cloudFirmware.getBikeFirmwareMetadata(bikeInfo);
	}
}
