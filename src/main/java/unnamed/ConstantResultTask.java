/*
 * A zzqq task bound to a GoogleApiClient whose zzc always returns the Result given at
 * construction, whatever Status it receives.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzqq;

public final class ConstantResultTask extends zzqq {

	private final Result result;

	public ConstantResultTask(GoogleApiClient googleApiClient, Result result) {
		super(googleApiClient);
		this.result = result;
	}

	@Override
	protected final Result zzc(Status status) {
		return this.result;
	}
}
