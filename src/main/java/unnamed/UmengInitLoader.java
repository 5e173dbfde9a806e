/*
 * Initializer step for the Umeng SDK that is given the next initializer in its chain. initialize
 * returns early, marking the SDK unavailable, when a probed class is missing. Otherwise it applies
 * a registered target name if one exists and checks the dependency. It then reports 100 when the
 * app key, the secret and a second probed class are all present, or -1 with a message naming each
 * problem.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * Umeng SDK init loader
 *
 */
public final class UmengInitLoader extends AbstractSdkInitializer {

	public UmengInitLoader(final AbstractSdkInitializer next) {
		super(next);
	}

	@Override
	public String getSdkName() {
		return StringDecoder.decode("");
	}

	@Override
	public String getDependencyName() {
		return StringDecoder.decode("");
	}

	@Override
	public void initialize(final Context context) {
		try {
			Class.forName(StringDecoder.decode(""));
		} catch (ClassNotFoundException e) {
			markUnavailable(getSdkName());
			return;
		}

		AdVersionRegistry.TargetInfo targetInfo = findTargetInfo(StringDecoder.decode(""));
		if (targetInfo != null) {
			applyTargetName(getSdkName(), targetInfo.targetName);
		}

		checkDependency(getDependencyName());

		String umAppKey = "";
		String umAppSecret = "";
		SceneAdParams params = SceneAdSdk.getParams();
		// Key and secret stay empty when the SDK has no params, and that counts as missing.
		if (params != null) {
			umAppKey = params.getUmAppKey();
			umAppSecret = params.getUmAppSecret();
		}

		boolean keyEmpty = TextUtils.isEmpty(umAppKey);
		boolean secretEmpty = TextUtils.isEmpty(umAppSecret);

		boolean missingNext = false;
		try {
			Class.forName(StringDecoder.decode(""));
		} catch (ClassNotFoundException e) {
			missingNext = true;
		}

		String prefix = StringDecoder.decode("");
		String errorMessage = null;
		if (keyEmpty || secretEmpty) {
			errorMessage = prefix + StringDecoder.decode("");
		}

		// A missing second class gets its own message when the key and secret are fine, or is
		// appended to their message when both checks fail.
		if (missingNext) {
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = prefix + StringDecoder.decode("");
			} else {
				errorMessage = errorMessage + StringDecoder.decode("");
			}
		}

		if (TextUtils.isEmpty(errorMessage)) {
			reportResult(StringDecoder.decode(""), 100, StringDecoder.decode(""));
		} else {
			reportResult(StringDecoder.decode(""), -1, errorMessage);
		}
	}
}
