/*
 * Copies three intent extras into the public fields of a ResultPageActivity passed as the target.
 * Each field keeps its current value when its extra is missing. The int type is read from the
 * intent directly, while the two strings are read only when the extras bundle exists.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterFacade;

public class ResultPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterFacade.getInstance().getService(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    ResultPageActivity substitute = (ResultPageActivity)target;
    // getIntExtra falls back to the field's own value, so with no extra resultType stays at its
    // default of 0.
    substitute.resultType = substitute.getIntent().getIntExtra("KEY_RESULT_TYPE", substitute.resultType);
    // The null check is needed because getExtras() returns null when the intent carries no extras,
    // and calling getString on it would throw.
    substitute.resultTip = substitute.getIntent().getExtras() == null ? substitute.resultTip : substitute.getIntent().getExtras().getString("key_tip", substitute.resultTip);
    substitute.mFromWhere = substitute.getIntent().getExtras() == null ? substitute.mFromWhere : substitute.getIntent().getExtras().getString("scene_form", substitute.mFromWhere);
  }
}
