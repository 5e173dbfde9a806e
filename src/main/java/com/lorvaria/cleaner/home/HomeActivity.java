package com.lorvaria.cleaner.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.app.databinding.ActivityHomeBinding;
import com.lorvaria.cleaner.home.vm.HomeViewModel;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.module.home.dialog.QuitShowDialog;
import com.lorvaria.cleaner.module.home.index.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionManager;
import unnamed.RouteHelper;
import unnamed.RouterFacade;
import unnamed.StringDecoder;

/** The home screen: the tabs (home, modular clean page, tools), the home interstitial, and the quit dialog on back. */
public class HomeActivity extends AppCompatActivity {

    private static final String JUNK_CLEAN = "com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity";
    private static final String TOOL_FRAGMENT = "com.lorvaria.cleaner.cleanbox.toolpage.fragment.HomeToolFragment";

    private ActivityHomeBinding binding;
    private HomePresenter presenter;
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        binding.viewHomeStartGuide.setVisibility(View.GONE);
        presenter = new HomePresenter(this);

        HomeViewModel viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(HomeViewModel.class);
        viewModel.getTabs().observe(this, this::showTabs);
        viewModel.loadTabDataFromNet();
        // after the first start: the dialog that explains and asks for the permissions
        PermissionManager.showFirstStartHomeDialog(this, result -> { }, dialog -> { });
    }

    private void showTabs(List<HomeViewModel.HomeTab> tabs) {
        if (!pages.isEmpty() || tabs == null) {
            return;
        }
        for (HomeViewModel.HomeTab tab : tabs) {
            Fragment page = createPage(tab);
            if (page != null) {
                pages.add(page);
                titles.add(tab.getTitle());
            }
        }
        binding.contentLayout.setOffscreenPageLimit(Math.max(1, pages.size()));
        binding.contentLayout.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.contentLayout);
        binding.loadingView.getRoot().setVisibility(View.GONE);
        handleJump(getIntent());
    }

    /** A tab's page: route pages through the router (the modular page with its id), the tool page by its class. */
    private Fragment createPage(HomeViewModel.HomeTab tab) {
        try {
            switch (tab.getType()) {
                case HomeViewModel.TYPE_ROUTE:
                    return routePage(RouterFacade.getInstance().build(tab.getPath()));
                case HomeViewModel.TYPE_MODULAR:
                    return routePage(RouterFacade.getInstance().build(tab.getPath())
                            .withString(StringDecoder.decode(""), String.valueOf(tab.getModularId())));
                case HomeViewModel.TYPE_TOOL:
                    return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), TOOL_FRAGMENT);
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The route's fragment with the postcard's extras (ARouter's own fragment branch names the pre-AndroidX Fragment). */
    private Fragment routePage(Postcard postcard) {
        RouteHelper.prepare(postcard);
        Fragment page = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), postcard.getDestination().getName());
        page.setArguments(postcard.getExtras());
        return page;
    }

    /** A start from the notification or a widget names the tab to show. */
    private void handleJump(Intent intent) {
        int toId = intent.getIntExtra(CleanerADStartActivity.JUMP_TO, -1);
        int fromId = intent.getIntExtra(CleanerADStartActivity.JUMP_FROM, -1);
        if (toId >= 0 && (fromId == CleanerADStartActivity.JUMP_FROM_TYPE_NOTIFICATION
                || fromId == CleanerADStartActivity.JUMP_FROM_TYPE_WIDGET) && toId < pages.size()) {
            binding.contentLayout.setCurrentItem(toId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleJump(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
        presenter.showAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /** Back opens the quit dialog, which offers a junk clean; a second back in it quits. */
    @Override
    public void onBackPressed() {
        QuitShowDialog dialog = new QuitShowDialog(this);
        dialog.bindContent(1, R.drawable.ic_quit_clean, getString(R.string.home_quit_title),
                getString(R.string.home_quit_content), getString(R.string.home_quit_button), () -> {
                    startActivity(new Intent().setClassName(this, JUNK_CLEAN));
                    return null;
                });
        dialog.show();
    }
}
