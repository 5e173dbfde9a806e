package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permissions as Rx streams (RxPermissions 0.10, inlined): the requests go through a headless fragment that
 * receives the system's answer.
 */
public class PermissionChecker2 {

    static final String TAG = PermissionChecker2.class.getSimpleName();
    private static final int REQUEST_CODE = 42;

    private final FragmentManager fragmentManager;
    private RequestFragment requestFragment;

    public PermissionChecker2(@NonNull FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public PermissionChecker2(@NonNull Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    private synchronized RequestFragment getFragment() {
        if (requestFragment == null) {
            Fragment found = fragmentManager.findFragmentByTag(TAG);
            if (found instanceof RequestFragment) {
                requestFragment = (RequestFragment) found;
            } else {
                requestFragment = new RequestFragment();
                fragmentManager.beginTransaction().add(requestFragment, TAG).commitNow();
            }
        }
        return requestFragment;
    }

    /** Asks for the permissions; emits once: true if all are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Asks for the permissions; emits one {@link Permission} each, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("PermissionChecker2.request/requestEach requires at least one input permission");
        }
        return Observable.defer(() -> requestImplementation(permissions));
    }

    /** Asks for the permissions; emits one {@link Permission} that sums them up. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).flatMap(Permission::combine);
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        RequestFragment fragment = getFragment();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (isRevoked(permission)) {
                list.add(Observable.just(new Permission(permission, false, false)));
                continue;
            }
            PublishSubject<Permission> subject = fragment.getSubject(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.setSubject(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment.requestPermissions(unrequested.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concat(Observable.fromIterable(list));
    }

    /** Emits true if the rationale should be shown for any of the permissions not yet granted. */
    public Observable<Boolean> shouldShowRationale(final Activity activity, final String... permissions) {
        if (!isMarshmallow()) {
            return Observable.just(false);
        }
        for (String permission : permissions) {
            if (!isGranted(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    public boolean isGranted(String permission) {
        return !isMarshmallow() || getFragment().isGranted(permission);
    }

    public boolean isRevoked(String permission) {
        return isMarshmallow() && getFragment().isRevoked(permission);
    }

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** The headless fragment that asks the system and hands each answer to the waiting subject. */
    public static class RequestFragment extends Fragment {

        private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }

        boolean isGranted(String permission) {
            return requireActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        boolean isRevoked(String permission) {
            return requireActivity().getPackageManager().isPermissionRevokedByPolicy(permission, requireActivity().getPackageName());
        }

        PublishSubject<Permission> getSubject(String permission) {
            return subjects.get(permission);
        }

        void setSubject(String permission, PublishSubject<Permission> subject) {
            subjects.put(permission, subject);
        }
    }
}
