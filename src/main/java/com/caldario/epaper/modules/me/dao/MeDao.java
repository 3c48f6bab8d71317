/*
 * Acts as a singleton facade over MeRequest for account, class, service and study-record calls,
 * mostly forwarding arguments and relaying each RequestCallback outcome unchanged. The three login
 * entry points share one chain. A token request comes first, then setVerifyInfo installs the token
 * on HttpRequest, then getUserInfoBase stores the user and updates the remembered-account list.
 * Last, getServiceDetails, getLocalServiceDetails and getServiceDetail pick the user's service
 * list and current service. State lives in EApplication and in cached entries keyed by SHARE_KEY_*
 * strings through CWSys and PreferenceStore, and login success reaches the caller only at the end
 * of that chain, carrying the service-detail list.
 */
package com.caldario.epaper.modules.me.dao;

import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.bean.LoginAccountInfo;
import com.caldario.epaper.bean.LoginTokenInfo;
import com.caldario.epaper.bean.MCToken;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.bean.ServiceInfo;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.libs.utils.volley.HttpRequest;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.bean.UserInfoBase;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeDao {

	/**
	 * The single shared instance, created lazily by getInstance and cleared by release, after
	 * which the next getInstance builds a fresh one.
	 */
	private static MeDao me;

	private MeDao() {
	}

	/**
	 * Static synchronized methods lock MeDao.class, the same monitor release locks, so creating
	 * and clearing the instance cannot interleave.
	 */
	public static synchronized MeDao getInstance() {
		if (null == me)
			syncInit();
		return me;
	}

	/**
	 * Runs re-entrantly under the class lock getInstance already holds, so the instance is created
	 * at most once per cleared state.
	 */
	private static synchronized void syncInit() {
		if (me == null) {
			me = new MeDao();
		}
	}

	/**
	 * Forwards every registration field to MeRequest unchanged and lets it report through the
	 * caller's callback; nothing is cached here.
	 */
	public void registerUser(String phoneNum, String psw, String nickName,
			String gender, String birthday, String allowCaldario, String qq,
			RequestCallback callback) {
		MeRequest.registerUser(phoneNum, psw, nickName, gender, birthday,
				allowCaldario, qq, callback);
	}

	/**
	 * In this password or phone login, userId and clientSecret go only into the token request,
	 * while phoneNumber, psw and isPhoneLogin are carried on to getUserInfoBase to build the
	 * remembered account.
	 */
	public void getUserToken(final String phoneNumber,
			final Boolean isPhoneLogin, final EApplication application,
			final int brandId, String userId, final String psw,
			final String clientId, String clientSecret, int userType,
			final RequestCallback callback) {
		MeRequest.getUserToken(isPhoneLogin, userId, psw, clientId,
				clientSecret, userType, new RequestCallback() {

					@Override
					public void success(Object data) {
						// The token is installed before getUserInfoBase runs, and the user-info
						// request is passed no credentials of its own.
						MCToken token = (MCToken) data;
						setVerifyInfo(token, clientId);
						// loginType 0 marks this path in SHARE_KEY_AUTO_LOGIN_TYPE; the
						// authorization-code path records 2 and the open-id path records 1.
						getUserInfoBase(phoneNumber, isPhoneLogin, application,
								brandId, 0, psw, callback);

					}

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);
					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}

				});

	}

	public void getUserIdByPhone(int phoneType, String phoneNum,
			final RequestCallback callback) {
		// The wrapping callback adds no behaviour, so each outcome reaches the caller exactly as
		// MeRequest reports it.
		MeRequest.getUserIdByPhone(phoneType, phoneNum, new RequestCallback() {

			@Override
			public void success(Object data) {
				callback.success(data);
			}

			@Override
			public void failed(int errorCode, Object data) {
				callback.failed(errorCode, data);
			}

			@Override
			public void failed(Object data) {
				callback.failed(data);
			}
		});
	}

	public void getBindInfo(EApplication application, String userId,
			final String wayId, final RequestCallback callback) {
		MeRequest.getBindInfo(userId, wayId, new RequestCallback() {

			@Override
			public void success(Object data) {
				callback.success(data);
			}

			// Each failure is relayed first and then written to the debug log under the Volley
			// tag, so logging cannot delay the caller's handling.
			@Override
			public void failed(int errorCode, Object data) {
				callback.failed(errorCode, data);
				CWLog.d("Volley", "=========" + errorCode);
			}

			@Override
			public void failed(Object data) {
				callback.failed(data);
				CWLog.d("Volley", "=========" + data);
			}
		});
	}

	/**
	 * The response here is a LoginTokenInfo whose embedded MCToken is installed. The user is then
	 * loaded with isPhoneLogin false and no password, so the remembered account gets neither a
	 * phone number nor a password.
	 */
	public void getTokenByCode(final String phoneNumber,
			final EApplication application, final int brandId, String name,
			String publicSecret, String authCode, int platType,
			final String clientId, final RequestCallback callback) {
		MeRequest.getTokenByCode(name, publicSecret, authCode, platType,
				new RequestCallback() {

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);
					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}

					@Override
					public void success(Object data) {
						LoginTokenInfo tokenInfor = (LoginTokenInfo) data;
						MCToken token = tokenInfor.getToken();
						setVerifyInfo(token, clientId);
						getUserInfoBase(phoneNumber, false, application,
								brandId, 2, null, callback);
					}
				});
	}

	/**
	 * Follows the same chain as getTokenByCode with the open-id parameters, differing only in
	 * recording loginType 1.
	 */
	public void getTokenByOpenId(final String phoneNumber,
			final EApplication application, final int brandId,
			String openIdname, String openIdSecret, String authCode,
			String oAuthUrl, String oAuthAppId, String openId,
			final String clientId, final RequestCallback callback) {
		MeRequest.getTokenByOpenId(openIdname, openIdSecret, authCode,
				oAuthUrl, oAuthAppId, openId, new RequestCallback() {

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);
					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}

					@Override
					public void success(Object data) {
						LoginTokenInfo tokenInfor = (LoginTokenInfo) data;
						MCToken token = tokenInfor.getToken();
						setVerifyInfo(token, clientId);
						getUserInfoBase(phoneNumber, false, application,
								brandId, 1, null, callback);
					}
				});
	}

	/**
	 * Builds request credentials from the token's access token, type, refresh token, expiry and
	 * open id. It adds the given client id, the device's current local IP and fixed values for
	 * OAuth version, scope and term type.
	 */
	public void setVerifyInfo(MCToken token, final String clientId) {
		BaseRequest.VerifyInfo verifyInfo = new BaseRequest.VerifyInfo();
		verifyInfo.setAccessToken(token.getAccessToken());
		verifyInfo.setClientId(clientId);
		verifyInfo.setClientIp(DeviceUtils.getLocalIpAddress());
		verifyInfo.setOauthVersion("2.0");
		verifyInfo.setScope("all");
		verifyInfo.setTokenType(token.getTokenType());
		verifyInfo.setRefreshToken(token.getRefreshToken());
		// The numeric expiry is stored as its decimal text, so 7200 becomes "7200".
		verifyInfo.setExpiresIn(token.getExpiresIn() + "");
		verifyInfo.setOpenId(token.getOpenId());
		verifyInfo.setTermType(5);
		// A failure to persist only prints the stack trace. The finally block still installs the
		// credentials on HttpRequest, so the current session proceeds even when they are not saved
		// for later.
		try {
			CWSys.setSharedSerializable("SHARE_KEY_VERITIFY_INFO", verifyInfo);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			HttpRequest.setVerifyInfo(verifyInfo);
			CWLog.e("debug", "verifyInfo: " + verifyInfo);
		}
	}

	/**
	 * Reads the cached Service and writes it straight back, then reports success with no data. A
	 * failed(int, Object) load also reports success, while the single-argument failure branch
	 * leaves the caller's callback uncalled.
	 */
	public void getNewspaperBrand(final EApplication application,
			final long userId, final RequestCallback callback) {
		PreferenceStore.getInstance().loadSerializable(
				"SHARE_KEY_SERVICE", new RequestCallback() {

					@Override
					public void success(Object data) {
						Service temp = (Service) data;
						PreferenceStore.getInstance().saveSerializable(
								"SHARE_KEY_SERVICE", temp);
						callback.success();
					}

					@Override
					public void failed(int errorCode, Object data) {
						callback.success();
					}

					@Override
					public void failed(Object data) {

					}
				});
	}

	public void openExperiment(long userid, int subjectId, int phaseId,
			int isOnline, RequestCallback callback) {
		MeRequest.openExperiment(userid, subjectId, phaseId, isOnline, callback);
	}

	/**
	 * The serviceType argument is sent as given. The login chain always passes 0.
	 */
	public void getServiceDetails(final EApplication application,
			final int brandId, final long userId, int serviceType,
			final RequestCallback callback) {
		MeRequest.serviceState(brandId, userId, serviceType,
				new RequestCallback() {

					@Override
					public void success(Object data) {
						@SuppressWarnings("unchecked")
						List<ServiceInfo> temp = (List<ServiceInfo>) data;
						// Stays null when no ServiceInfo carries the requested userId. The later
						// steps then treat the list as null: the merge is skipped and null is
						// stored as the list.
						List<ServiceDetail> serviceDetails = null;
						for (ServiceInfo info : temp) {
							if (userId == info.getUserId()) {
								serviceDetails = info.getService();
								break;
							}
						}
						getLocalServiceDetails(application, serviceDetails,
								callback);

					}

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);
					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}
				});
	}

	/**
	 * Merges the fresh server list with the cached one before replacing the cache. Entries are
	 * matched through indexOf, so matching depends on ServiceDetail.equals.
	 */
	final void getLocalServiceDetails(
			final EApplication application,
			final List<ServiceDetail> serviceDetails,
			final RequestCallback callback) {
		PreferenceStore.getInstance().loadSerializable(
				"SHARE_KEY_SERVICE_DETAIL_LIST",
				new RequestCallback() {

					@Override
					public void success(Object data) {
						@SuppressWarnings("unchecked")
						List<ServiceDetail> dbInstances = (List<ServiceDetail>) data;
						if (null != serviceDetails)
						for (ServiceDetail serviceDetail : serviceDetails) {
							int position = dbInstances.indexOf(serviceDetail);
							if (-1 != position
									&& position < dbInstances.size()) {
								ServiceDetail dbDetail = dbInstances
										.get(position);
								// For an expired entry both flags come from the cached copy; for a
								// live one only the selected flag does, so its deleted flag stays
								// as the server sent it. Example: a cached expired entry marked
								// deleted keeps deleted = true after refresh.
								if (serviceDetail.isbExpired()) {
									serviceDetail.setDeleted(dbDetail
											.isDeleted());
									serviceDetail.setSelect(dbDetail
											.isSelect());
								} else {
									serviceDetail.setSelect(dbDetail
											.isSelect());
								}
							}
						}
						application.setServiceDetailList(serviceDetails);
						PreferenceStore.getInstance().saveSerializable(
								"SHARE_KEY_SERVICE_DETAIL_LIST",
								(Serializable) serviceDetails);
						getServiceDetail(application, serviceDetails, callback);
					}

					// When the cache cannot be loaded, the fresh list is stored as is, with no
					// flags merged.
					@Override
					public void failed(int errorCode, Object data) {
						application.setServiceDetailList(serviceDetails);
						PreferenceStore.getInstance().saveSerializable(
								"SHARE_KEY_SERVICE_DETAIL_LIST",
								(Serializable) serviceDetails);
						getServiceDetail(application, serviceDetails, callback);
					}

					// This branch updates neither EApplication nor the cache; it only moves on to
					// choosing the current service.
					@Override
					public void failed(Object data) {
						getServiceDetail(application, serviceDetails, callback);
					}
				});
	}

	/**
	 * Maintains a second cached list holding only the non-deleted entries, each taking its
	 * selected flag from the matching cached entry. The full list, deleted entries included, is
	 * still what goes on to getServiceDetail.
	 */
	private void setAddBookServiceDetails(final EApplication application,
			final List<ServiceDetail> serviceDetails,
			final RequestCallback callback) {
		PreferenceStore.getInstance().loadSerializable(
				"SHARE_KEY_SERVICE_DETAIL_EXIST_LIST",
				new RequestCallback() {
					@Override
					public void success(Object data) {
						@SuppressWarnings("unchecked")
						List<ServiceDetail> dbInstances = (List<ServiceDetail>) data;
						List<ServiceDetail> detailList = new ArrayList<ServiceDetail>();
						// serviceDetails is iterated with no null check, so callers must pass a
						// non-null list.
						for (Object object : serviceDetails) {
							ServiceDetail serviceDetail = (ServiceDetail) object;
							if (!serviceDetail.isDeleted()) {
								detailList.add(serviceDetail);
							}
						}
						for (Object object : detailList) {
							ServiceDetail serviceDetail = (ServiceDetail) object;
							int position = dbInstances.indexOf(serviceDetail);
							if (-1 != position) {
								ServiceDetail dbDetail = dbInstances
										.get(position);
								serviceDetail.setSelect(dbDetail.isSelect());
							}
						}
						PreferenceStore.getInstance().saveSerializable(
								"SHARE_KEY_SERVICE_DETAIL_EXIST_LIST",
								(Serializable) detailList);
						getServiceDetail(application, serviceDetails, callback);
					}

					@Override
					public void failed(int errorCode, Object data) {
						// On a load failure the unfiltered list, deleted entries included, is
						// saved under the filtered list's key.
						PreferenceStore.getInstance().saveSerializable(
								"SHARE_KEY_SERVICE_DETAIL_EXIST_LIST",
								(Serializable) serviceDetails);
						getServiceDetail(application, serviceDetails, callback);
					}

					@Override
					public void failed(Object data) {
						PreferenceStore.getInstance().saveSerializable(
								"SHARE_KEY_SERVICE_DETAIL_EXIST_LIST",
								(Serializable) serviceDetails);
						getServiceDetail(application, serviceDetails, callback);
					}
				});
	}

	/**
	 * Chooses the current service and stores it in EApplication and the cache. Each of the three
	 * branches ends by reporting success with the whole list, so the caller always gets the list
	 * rather than the chosen entry.
	 */
	final void getServiceDetail(final EApplication application,
			final List<ServiceDetail> serviceDetails,
			final RequestCallback callback) {
		PreferenceStore.getInstance().loadSerializable(
				"SHARE_KEY_SERVICE_DETAIL",
				new RequestCallback() {

					@Override
					public void success(Object data) {
						ServiceDetail temp = null;
						if (null != serviceDetails
								&& !serviceDetails.isEmpty()) {
							// indexOf compares the saved detail by equals, so a saved choice
							// survives a refresh when the new list holds an equal entry. Example:
							// with [A deleted, B, C] and C saved, C is picked; with an unknown D
							// saved, B is picked; if every entry is deleted, temp stays null.
							int position = serviceDetails.indexOf(data);
							if (-1 != position) {
								temp = serviceDetails.get(position);
							} else {
								// 未找到已保存的服务时，取第一个未删除的服务
								for (ServiceDetail detail : serviceDetails) {
									if (!detail.isDeleted()) {
										temp = detail;
										break;
									}
								}
							}
						}
						application.setServiceDetail(temp);
						PreferenceStore.getInstance().saveSerializable(
								"SHARE_KEY_SERVICE_DETAIL", temp);
						callback.success(serviceDetails);
					}

					@Override
					public void failed(int errorCode, Object data) {
						// With no saved choice, the first non-deleted entry wins. When there is
						// none, or the list is null, null is stored as the current service.
						ServiceDetail temp = null;
						if (null != serviceDetails)
							for (ServiceDetail serviceDetail : serviceDetails) {
								if (!serviceDetail.isDeleted()) {
									temp = serviceDetail;
									break;
								}
							}
						application.setServiceDetail(temp);
						PreferenceStore.getInstance().saveSerializable(
								"SHARE_KEY_SERVICE_DETAIL", temp);
						callback.success(serviceDetails);
					}

					// Only reports success, so the current service in EApplication and the cache
					// is left unchanged.
					@Override
					public void failed(Object data) {
						callback.success(serviceDetails);
					}
				});

	}

	/**
	 * isPhoneLogin must be non-null because it is unboxed in the condition below. psw may be null,
	 * as the code and open-id logins pass.
	 */
	public void getUserInfoBase(final String phoneNumber,
			final Boolean isPhoneLogin, final EApplication application,
			final int brandId, final int loginType, final String psw,
			final RequestCallback callback) {
		MeRequest.getUserInfoBase(new RequestCallback() {

			@Override
			public void success(Object data) {
				UserInfoBase userInfo = (UserInfoBase) data;
				// These writes run in order. An IOException from any CWSys setter skips the rest,
				// including the service lookup, and is reported through callback.failed; the user
				// already set on EApplication stays set.
				try {
					application.setUserInfo(userInfo);
					CWSys.setSharedLong("SHARE_PRE_CURR_LOGIN_USER",
							userInfo.getUserId());
					CWSys.setSharedInt("SHARE_KEY_AUTO_LOGIN_TYPE", loginType);

					CWSys.setSharedSerializable("SHARE_KEY_USER_INFO_BASE",
							userInfo);
					// The remembered account keeps the password passed in and records the phone
					// number only for phone logins.
					final LoginAccountInfo info = new LoginAccountInfo();
					info.setUserId(userInfo.getUserId());
					info.setUserPwd(psw);
					info.setAvatar(userInfo.getAvatar());
					info.setPhonelogin(isPhoneLogin);
					if (isPhoneLogin) {
						info.setPhoneNumber(phoneNumber);
					}
					PreferenceStore.getInstance().loadSerializable(
							"SHARE_KEY_LOGIN_ACCOUNT_LIST",
							new RequestCallback() {
								@Override
								public void success(Object data) {
									@SuppressWarnings("unchecked")
									List<LoginAccountInfo> userInfoList = (List<LoginAccountInfo>) data;
									// indexOf relies on LoginAccountInfo.equals, and an existing
									// equal entry is moved to the front rather than duplicated.
									// Example: [X, Y, Z] with Y logging in becomes [Y, X, Z],
									// while a new W gives [W, X, Y, Z].
									int index = userInfoList.indexOf(info);
									if (index >= 0) {
										userInfoList.remove(index);
									}
									userInfoList.add(0, info);
									PreferenceStore
											.getInstance()
											.saveSerializable(
													"SHARE_KEY_LOGIN_ACCOUNT_LIST",
													(Serializable) userInfoList,
													false);
								}

								@Override
								public void failed(int errorCode, Object data) {
									// If the list cannot be loaded, it is replaced by a one-entry
									// list holding only this account.
									List<LoginAccountInfo> userInfoList = new ArrayList<LoginAccountInfo>();
									userInfoList.add(info);
									PreferenceStore
											.getInstance()
											.saveSerializable(
													"SHARE_KEY_LOGIN_ACCOUNT_LIST",
													(Serializable) userInfoList,
													false);
								}

								@Override
								public void failed(Object data) {

								}
							}, false);
					// Started without depending on the account-list callback, using serviceType 0
					// and the user id from the returned user info.
					getServiceDetails(application, brandId,
							userInfo.getUserId(), 0, callback);
				} catch (IOException e) {
					e.printStackTrace();
					callback.failed(e);
				}
			}

			@Override
			public void failed(int errorCode, Object data) {
				callback.failed(errorCode, data);
			}

			@Override
			public void failed(Object data) {
				callback.failed(data);
			}
		});
	}

	public void getSchoolInfo(RequestCallback callback) {
		MeRequest.getSchoolInfo(callback);
	}

	public void getMyStudyRecord(int pagestart, int presultCount,
			int subjectId, int classId, RequestCallback callback) {
		MeRequest.getMyStudyRecord(pagestart, presultCount, subjectId, classId,
				callback);
	}

	public void getListenWorkCorrect(final String pStrDoWorkId,
			final RequestCallback callback) {
		// The caller's callback still receives the original payload; only the cached copy is
		// converted to text.
		MeRequest.getListenWorkCorrect(pStrDoWorkId, new RequestCallback() {

			@Override
			public void success(Object data) {
				// The answer is cached per work id by appending pStrDoWorkId to the key, and
				// String.valueOf turns a null payload into the text "null".
				PreferenceStore
						.getInstance()
						.saveSerializable(
								"SHARE_KEY_LISTEN_SPEAK_WORK_CORRECT_ANSWER"
										+ pStrDoWorkId, String.valueOf(data));
				callback.success(data);
			}

			@Override
			public void failed(int errorCode, Object data) {
				callback.failed(errorCode, data);
			}

			@Override
			public void failed(Object data) {
				callback.failed(data);
			}
		});
	}

	public void queryMyStudyRecord(final int isOnLine,
			final RequestCallback callback) {
		// The StudyRecordDB query runs inside a task handed to DelayedTaskScheduler with a delay
		// argument of 10. Its list is delivered through success only when callback is non-null,
		// and there is no failure path.
		DelayedTaskScheduler.getInstance().schedule(new Runnable() {

			@Override
			public void run() {
				ArrayList<Answer> mListAnswer = StudyRecordDB
						.queryAllWorkList(isOnLine);
				if (callback != null) {
					callback.success(mListAnswer);
				}
			}
		}, 10);
	}

	public void getDoWorkReport(int pStrSubjectId, String pStrDoWorkId,
			RequestCallback callback) {
		MeRequest.getDoWorkReport(pStrSubjectId, pStrDoWorkId, callback);
	}

	public void updateUserInfo(String jsonPost, RequestCallback callback) {
		MeRequest.updateUserInfo(jsonPost, callback);
	}

	public void joinClassByApplyCode(int joinType, String applyCode,
			RequestCallback callback) {
		MeRequest.joinClassByApplyCode(joinType, applyCode, callback);
	}

	public void getClassList(int subjectId, final RequestCallback callback) {
		MeRequest.getClassList(subjectId, new RequestCallback() {

			@Override
			public void success(Object data) {
				@SuppressWarnings("unchecked")
				List<Clazz> clazzs = (List<Clazz>) data;
				// The list passed on is the same object handed to
				// InputValidator.removeUnsupportedClasses, so the caller sees it after that
				// filtering. getClassListByTeacherPhoneNum passes its list on without it.
				InputValidator.removeUnsupportedClasses(clazzs);
				callback.success(clazzs);
			}

			@Override
			public void failed(int errorCode, Object data) {
				callback.failed(errorCode, data);
			}

			@Override
			public void failed(Object data) {
				callback.failed(data);
			}
		});

	}

	public void getClassListByTeacherPhoneNum(int subjectId, String phoneNum,
			final RequestCallback callback) {
		MeRequest.getClassListByTeacherPhoneNum(subjectId, phoneNum,
				new RequestCallback() {

					@Override
					public void success(Object data) {
						@SuppressWarnings("unchecked")
						List<Clazz> clazzs = (List<Clazz>) data;
						callback.success(clazzs);
					}

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);
					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}
				});

	}

	public void joinClassById(int joinType, int subjectId, long classId,
			long teacherId, final RequestCallback callback) {
		MeRequest.joinClassById(joinType, subjectId, classId, teacherId,
				new RequestCallback() {

					@Override
					public void success(Object data) {
						callback.success(data);
					}

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);
					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}
				});
	}

	public void getClassMember(int classId, long fbId, int pageNum,
			int pageSize, final RequestCallback callback) {
		MeRequest.getClassMembers(classId, fbId, pageNum, pageSize,
				new RequestCallback() {

					@Override
					public void success(Object data) {
						// The payload is passed on as a raw List with no element type checked, so
						// the caller decides how to read the members.
						List classMembers = (List) data;
						callback.success(classMembers);
					}

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);
					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}
				});
	}

	public void getClassDetail(int subjectId, long classId,
			final RequestCallback callback) {
		MeRequest.getClassDetail(subjectId, classId, new RequestCallback() {

			@Override
			public void success(Object data) {
				Clazz clazz = (Clazz) data;
				callback.success(clazz);
			}

			@Override
			public void failed(int errorCode, Object data) {
				callback.failed(errorCode, data);
			}

			@Override
			public void failed(Object data) {
				callback.failed(data);
			}
		});

	}

	public void BindPhone(String phoneNumber, final String wayId, String psw,
			String type, final RequestCallback callback) {
		MeRequest.BindPhone(phoneNumber, wayId, psw, type,
				new RequestCallback() {

					@Override
					public void success(Object data) {
						callback.success(data);
					}

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);
					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}
				});

	}

	public void reSetPSW(String phoneNum, final String token, String passWord,
			String userid, String userType, final String wayId,
			final RequestCallback callback) {
		MeRequest.reSetPSW(phoneNum, token, passWord, userid, userType, wayId,
				new RequestCallback() {
					@Override
					public void success(Object data) {
						callback.success(data);
					}

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);
					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}
				});

	}

	/**
	 * brandId and termType are sent here as strings, unlike the int brandId the login methods
	 * take.
	 */
	public void ValidSmsVerityCode(String phoneNumber, String phoneCode,
			String brandId, String termType, final RequestCallback callback) {
		MeRequest.ValidSmsVerityCode(phoneNumber, phoneCode, brandId, termType,
				new RequestCallback() {

					@Override
					public void success(Object data) {
						callback.success(data);
					}

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);

					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}
				});
	}

	public void ModifyPhone(int userid, String phoneNumber,
			final RequestCallback callback) {
		MeRequest.ModifyPhone(userid, phoneNumber, new RequestCallback() {

			@Override
			public void success(Object data) {
				callback.success(data);

			}

			@Override
			public void failed(int errorCode, Object data) {
				callback.failed(errorCode, data);

			}

			@Override
			public void failed(Object data) {
				callback.failed(data);
			}
		});

	}

	public void getSmsVerityCode(String phoneNumber, String classNo,
			String termType, String businessType, final RequestCallback callback) {
		MeRequest.getSmsVerityCode(phoneNumber, classNo, termType,
				businessType, new RequestCallback() {
					@Override
					public void success(Object data) {
						callback.success(data);
					}

					@Override
					public void failed(int errorCode, Object data) {
						callback.failed(errorCode, data);
					}

					@Override
					public void failed(Object data) {
						callback.failed(data);
					}
				});

	}

	/**
	 * Pass-through: MeRequest gets the caller's own callback with no wrapper, and the methods
	 * below do the same.
	 */
	public void getClassInfoByApplyCode(int joinType, String applyCode,
			RequestCallback callback) {
		MeRequest.getClassInfoByApplyCode(joinType, applyCode, callback);
	}

	public void getMyWrongQuestion(String userid, RequestCallback callback) {
		MeRequest.getMyWrongQuestion(userid, callback);
	}

	public void verifyPossword(String password, RequestCallback callback) {
		MeRequest.verifyPossword(password, callback);
	}

	public void modifyPossword(final String oldPassword,
			String confirmPassword, RequestCallback callback) {
		MeRequest.modifyPossword(oldPassword, confirmPassword, callback);

	}

	public void getServices(int subjectId, int payType, RequestCallback callback) {
		MeRequest.getServices(subjectId, payType, callback);
	}

	public void getServicePirce(int serviceId, int serviceTime,
			RequestCallback callback) {
		MeRequest.getServicePirce(serviceId, serviceTime, callback);

	}

	/**
	 * Clears the singleton under the same MeDao.class lock getInstance uses. Holders of the old
	 * reference can keep calling it, since the class keeps no instance fields.
	 */
	public void release() {
		synchronized (MeDao.class) {
			me = null;
		}
	}
}
